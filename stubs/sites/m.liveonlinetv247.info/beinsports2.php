<!DOCTYPE html>
<html><body>
<h3><a href="https://streams.example/beinsports2.m3u8">beIN Sports 2</a></h3>
<h3><a href="https://streams.example/beinsports2-backup.m3u8">Backup</a></h3>
</body></html>
